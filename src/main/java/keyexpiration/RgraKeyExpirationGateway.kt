package keyexpiration

/**
 * Where the expiry of the RGRA key pair is kept; AuthKeyPairDao is handed one.
 */
interface RgraKeyExpirationGateway
