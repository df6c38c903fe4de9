/*
 * Names the server kind a request comes from; SSMB is the only entry.
 */
package jp.co.qualatro.rgra.common.push

/**
 * リクエスト元のサーバ区分
 */
enum class ServerType(val code: String) {

	SSMB("SSMB");

	companion object

}
