/*
 * Copies a UserInfo's bank code, branch number, account number and registration flag into the
 * repository's preferences each time the action is invoked.
 */
package app.repository3

import jp.co.qualatro.rgra.mpp.domain.UserInfo

class SaveUserInfoAction(
    private val userInfo: UserInfo,
    private val userRepository: UserRepositoryImpl,
) {

    operator fun invoke() {
        userRepository.preferences.setBankCode(userInfo.bankCd)
        userRepository.preferences.branchNo = userInfo.branchNo
        userRepository.preferences.accountNo = userInfo.accountNo
        userRepository.preferences.setNeedRegister(userInfo.needsRegister)
    }
}
