/*
 * Finishes itself in onCreate, so it shows nothing and only heads a relaunched task.
 */
package jp.co.qualatro.rgra.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 起動直後に自身を終了するだけのアクティビティ
 */
class ApplicationKillActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
