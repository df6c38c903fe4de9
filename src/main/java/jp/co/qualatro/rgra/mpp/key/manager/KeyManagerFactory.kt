package jp.co.qualatro.rgra.mpp.key.manager

import repair.MksRepairing

/**
 * [Alias] から [KeyManager] を生成する。
 * @param mksRepairing この関数では使用しない。
 */
fun Alias.createKeyManager(
    mksRepairing: MksRepairing,
    actualAliasBuilder: (Alias) -> String = AliasTagMapper
): KeyManager = KeyManagerImpl(this, actualAliasBuilder(this))
