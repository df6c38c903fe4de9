package jp.co.qualatro.rgra.feature.changepassword

import androidx.appcompat.app.f_2

interface ChangePasswordNavigator {

    /**
     * The caller chooses requestCode. This interface fixes no value.
     */
    fun start(activity: f_2, requestCode: Int)

}
