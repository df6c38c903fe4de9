/*
 * Class with a private constructor and no members, so it cannot be instantiated from outside.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress

class UpdateEmailUtils private constructor()
