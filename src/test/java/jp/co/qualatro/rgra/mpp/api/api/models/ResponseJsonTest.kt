/*
 * Decodes sample API bodies with the app's shared json instance. The first is a data-wrapped
 * interest-rate response, whose deposit term maps from its wire code to an enum constant. The
 * second is a status 520 error body. It also pins two edge cases: an unknown term code throws
 * NoSuchElementException and fails the whole decode, while an empty object decodes to an error
 * whose fields are all null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import android.app.Application
import api.json
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0506ResDataStandardInterest.DepositTerm
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.Status520Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseJsonTest {

    @Test
    fun dataWrappedResponseDecodesThroughItsTermSerializer() {
        val body = """{"msg_id":"I001","data":{"standard_interest_list":[{"deposit_term":"012",
            "standard_interest_small":"0.002","standard_interest_large":"0.003","deposit_term_name":"1年",
            "campaign":true}]}}"""
        val rate = json.decodeFromString(ROBM0506Res.serializer(), body).data.standardInterestList.single()
        assertEquals(DepositTerm._012, rate.depositTerm)
        assertEquals("0.003", rate.standardInterestLarge)
        // A code the app doesn't know fails the whole response instead of picking a term.
        assertThrows(NoSuchElementException::class.java) {
            // Only the term changes: "012" becomes "12", which no DepositTerm constant has as its
            // code.
            json.decodeFromString(ROBM0506Res.serializer(), body.replace("\"012\"", "\"12\""))
        }
    }

    @Test
    fun errorBodyDecodesToItsStatusError() {
        val error = json.decodeFromString(
            Status520Error.serializer(),
            """{"msg_id":"E520","msg_title":"メンテナンス中","msg":null}"""
        )
        assertEquals(Status520Error("E520", "メンテナンス中", null), error)
        // An empty body still decodes; every field is null.
        val empty = json.decodeFromString(Status520Error.serializer(), "{}")
        // The elvis chain gives null only when all three fields are null.
        assertNull(empty.msgId ?: empty.msgTitle ?: empty.msg)
    }
}
