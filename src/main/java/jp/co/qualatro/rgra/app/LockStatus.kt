/*
 * Lists three lock states as plain constants with no behaviour attached.
 */
package jp.co.qualatro.rgra.app

enum class LockStatus { Unlocked, Locked, Challenging }
