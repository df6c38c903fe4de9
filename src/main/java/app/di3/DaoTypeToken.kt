/*
 * Subclass form preserves the SettingRepositoryImpl type argument for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.repository3.SettingRepositoryImpl
import org.kodein.type.TypeReference

class DaoTypeToken : TypeReference<SettingRepositoryImpl>()
