package repair

/**
 * Repairs the key store when its keys can't be read; createKeyManager takes it but calls nothing on
 * it.
 */
interface MksRepairing
