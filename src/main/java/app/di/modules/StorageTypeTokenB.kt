package app.di.modules

import app.detail.loader.NoticeLoader
import org.kodein.type.TypeReference

/**
 * Captures NoticeLoader for MultitonFactoryE's fourth AuthFlowFactory.create argument.
 */
class StorageTypeTokenB : TypeReference<NoticeLoader>()
