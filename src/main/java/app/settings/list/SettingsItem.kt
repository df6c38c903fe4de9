/*
 * Builds the rows of a settings screen as one sealed hierarchy and assembles them in display
 * order. Three row families each implement a different model interface (SettingsItemModel,
 * ItemModel, SwitchItemModel), and a singleton footer closes the list. buildItems is the one place
 * rows are created. It takes security, biometrics, injector, service and attestation inputs and
 * returns an ordered list in which notAttested switches most rows off. Every row keeps its state
 * in constructor vals, so a changed input needs a new list from buildItems.
 */
package app.settings.list

import app.ui.list.Divider
import app.ui.list.ItemModel
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.feature.settings.top.adapter.SettingsDivider
import jp.co.qualatro.rgra.mpp.domain.InputAccountInfoFragmentInjector
import jp.co.qualatro.rgra.mpp.domain.ServiceType

/**
 * Being sealed, a `when` over a SettingsItem can cover every row kind without an else branch.
 */
internal sealed class SettingsItem {
    /**
     * ToggleItem rows take an Int string resource as title, and isSelected echoes the constructor
     * flag. buildItems passes !notAttested to all five, so all of them are unselected when
     * notAttested is true.
     */
    sealed class ToggleItem : SettingsItem(), SettingsItemModel {
        data class CommonSettings(private val enabled: Boolean) : ToggleItem() {
            override val isSelected: Boolean
                get() = enabled
            override val title: Int
                get() = R.string.sgs_common
        }

        data class PassCodeSettings(private val enabled: Boolean) : ToggleItem() {
            override val isSelected: Boolean
                get() = enabled
            override val title: Int
                get() = R.string.ssg_passcode
        }

        data class SecuritySettings(private val enabled: Boolean) : ToggleItem() {
            override val isSelected: Boolean
                get() = enabled
            override val title: Int
                get() = R.string.ssg_security
        }

        data class UsageSettings(private val enabled: Boolean) : ToggleItem() {
            override val isSelected: Boolean
                get() = enabled
            override val title: Int
                get() = R.string.sgs_usage
        }

        data class AboutApp(private val enabled: Boolean) : ToggleItem() {
            override val isSelected: Boolean
                get() = enabled
            override val title: Int
                get() = R.string.about_app
        }
    }

    /**
     * DividerItem rows carry the divider they are given and build an AppString title from a
     * resource id with an empty argument array.
     */
    sealed class DividerItem : SettingsItem(), ItemModel {
        data class NotificationSettings(
            override val divider: Divider,
            private val enabled: Boolean
        ) : DividerItem() {
            override val isSelected: Boolean
                get() = enabled
            /**
             * Because title is declared in the class body and not in the constructor, it is left
             * out of the data class equals, hashCode and toString. Two NotificationSettings are
             * equal when divider and enabled match.
             */
            override val title: AppString = AppString.StringId(R.string.sgs_notification, arrayOf())
            override val icon: Int
                get() = 0
        }

        data class ChangePassCode(
            override val divider: Divider,
            private val enabled: Boolean
        ) : DividerItem() {
            override val isSelected: Boolean
                get() = enabled
            override val title: AppString = AppString.StringId(R.string.sg_change_passcode, arrayOf())
            override val icon: Int
                get() = 0
        }

        data class CardUsageSettings(
            override val divider: Divider,
            private val enabled: Boolean
        ) : DividerItem() {
            override val isSelected: Boolean
                get() = enabled
            override val title: AppString = AppString.StringId(R.string.sg_use_card, arrayOf())
            override val icon: Int
                get() = 0
        }

        /**
         * ChangeRemittanceLimit, LanguageSetting, Terms, PrivacyPolicy and OpenSourceLicense have
         * no enabled flag, so their isSelected is always true, even when buildItems runs with
         * notAttested set.
         */
        data class ChangeRemittanceLimit(override val divider: Divider) : DividerItem() {
            override val isSelected: Boolean
                get() = true
            override val title: AppString = AppString.StringId(R.string.ug_item_remittance_limit, arrayOf())
            override val icon: Int
                get() = 0
        }

        data class LanguageSetting(override val divider: Divider) : DividerItem() {
            override val isSelected: Boolean
                get() = true
            override val title: AppString = AppString.StringId(R.string.language, arrayOf())
            override val icon: Int
                get() = 0
        }

        data class Terms(override val divider: Divider) : DividerItem() {
            /**
             * Terms and PrivacyPolicy are the only divider rows whose icon is a drawable id. Every
             * other DividerItem returns 0.
             */
            override val icon: Int
                get() = R.drawable.ic_open_in_browser_24dp
            override val isSelected: Boolean
                get() = true
            override val title: AppString = AppString.StringId(R.string.terms_of_service, arrayOf())
        }

        data class PrivacyPolicy(override val divider: Divider) : DividerItem() {
            override val icon: Int
                get() = R.drawable.ic_open_in_browser_24dp
            override val isSelected: Boolean
                get() = true
            override val title: AppString = AppString.StringId(R.string.privacy_policy, arrayOf())
        }

        data class OpenSourceLicense(override val divider: Divider) : DividerItem() {
            override val isSelected: Boolean
                get() = true
            override val title: AppString = AppString.StringId(R.string.open_source_license, arrayOf())
            override val icon: Int
                get() = 0
        }

        data class ResetPassword(
            override val divider: Divider,
            private val enabled: Boolean
        ) : DividerItem() {
            override val isSelected: Boolean
                get() = enabled
            override val title: AppString = AppString.StringId(R.string.reset_password, arrayOf())
            override val icon: Int
                get() = 0
        }

        data class Logout(
            override val divider: Divider,
            private val enabled: Boolean
        ) : DividerItem() {
            override val isSelected: Boolean
                get() = enabled
            override val title: AppString = AppString.StringId(R.string.logout, arrayOf())
            override val icon: Int
                get() = 0
        }
    }

    /**
     * SwitchItem rows report isEnabled from the private active flag and take isChecked and divider
     * from the constructor. Title and subtitleRes are fixed for each class.
     */
    sealed class SwitchItem : SettingsItem(), SwitchItemModel {
        data class BiometricsSetting(
            private val active: Boolean,
            override val isChecked: Boolean,
            override val divider: Divider
        ) : SwitchItem() {
            override val isEnabled: Boolean
                get() = active
            override val position: Int
                get() = R.string.app_name
            override val subtitleRes: Int
                get() = R.string.information
            override val title: Int
                get() = R.string.biometric_authentication
        }

        data class UsagePassCode(
            private val active: Boolean,
            override val isChecked: Boolean,
            override val divider: Divider
        ) : SwitchItem() {
            override val isEnabled: Boolean
                get() = active
            override val position: Int
                get() = R.string.ug_placeholder
            override val subtitleRes: Int
                get() = R.string.passcode_change_information
            override val title: Int
                get() = R.string.use_passcode
        }
    }

    object SettingsFooterItem : SettingsItem()

    companion object {
        /**
         * Returns rows in a fixed order. It always adds 14 rows, can add up to 4 optional ones
         * (biometrics, the security and reset-password pair, and remittance limit), and so returns
         * 14 to 18 rows. Example: withSecurity false, biometricsAvailable true and an empty
         * service list give 15 rows.
         */
        fun buildItems(
            withSecurity: Boolean,
            biometricsAvailable: Boolean,
            settingInputAccountInfoFragmentInjector: InputAccountInfoFragmentInjector?,
            availableServices: List<ServiceType>,
            notAttested: Boolean
        ): List<SettingsItem> {
            val mutable = mutableListOf<SettingsItem>()

            // Rows that take an enabled flag get !notAttested, so one attestation flag turns them
            // all on or off together.
            mutable.add(ToggleItem.CommonSettings(!notAttested))
            mutable.add(DividerItem.NotificationSettings(SettingsDivider.None, !notAttested))
            mutable.add(ToggleItem.PassCodeSettings(!notAttested))

            // When present, the biometrics switch sits between PassCodeSettings and UsagePassCode.
            if (biometricsAvailable) {
                mutable.add(
                    if (notAttested) {
                        SwitchItem.BiometricsSetting(
                            active = false,
                            isChecked = false,
                            divider = SettingsDivider.CommonBGDisable
                        )
                    } else
                        SwitchItem.BiometricsSetting(
                            active = settingInputAccountInfoFragmentInjector != null,
                            isChecked = settingInputAccountInfoFragmentInjector?.isBiometricsEnabled ?: false,
                            divider = settingInputAccountInfoFragmentInjector?.let { SettingsDivider.Common }
                                ?: SettingsDivider.None
                        )
                )
            }

            // Follows the same rules as the biometrics switch but is always added and reads
            // isPassCodeEnabled for isChecked.
            mutable.add(
                if (notAttested) {
                    SwitchItem.UsagePassCode(
                        active = false,
                        isChecked = false,
                        divider = SettingsDivider.CommonBGDisable
                    )
                } else
                    SwitchItem.UsagePassCode(
                        active = settingInputAccountInfoFragmentInjector != null,
                        isChecked = settingInputAccountInfoFragmentInjector?.isPassCodeEnabled ?: false,
                        divider = settingInputAccountInfoFragmentInjector?.let { SettingsDivider.Common }
                            ?: SettingsDivider.None
                    )
            )

            mutable.add(DividerItem.ChangePassCode(SettingsDivider.None, !notAttested))

            // The security toggle and the reset-password row are added or left out as a pair, so
            // they stay next to each other.
            if (withSecurity) {
                mutable.add(ToggleItem.SecuritySettings(!notAttested))
                mutable.add(DividerItem.ResetPassword(SettingsDivider.None, !notAttested))
            }

            mutable.add(ToggleItem.UsageSettings(!notAttested))
            mutable.add(DividerItem.CardUsageSettings(SettingsDivider.Common, !notAttested))

            // Uses equals-based list membership. Duplicates in availableServices add nothing
            // extra, and an empty list leaves this row out.
            if (availableServices.contains(
                    ServiceType.UpdRemittanceLimit
                )
            ) {
                mutable.add(DividerItem.ChangeRemittanceLimit(SettingsDivider.Common))
            }

            mutable.add(DividerItem.LanguageSetting(SettingsDivider.None))
            mutable.add(ToggleItem.AboutApp(!notAttested))
            mutable.add(DividerItem.Terms(SettingsDivider.Common))
            mutable.add(DividerItem.PrivacyPolicy(SettingsDivider.Common))

            // Only the divider depends on attestation here: ThickBGDisable when notAttested, Thick
            // otherwise. The row's isSelected stays true in both cases.
            mutable.add(
                if (notAttested) {
                    DividerItem.OpenSourceLicense(SettingsDivider.ThickBGDisable)
                } else DividerItem.OpenSourceLicense(SettingsDivider.Thick)
            )

            mutable.add(DividerItem.Logout(SettingsDivider.Common, !notAttested))
            // The footer is a singleton object, so every built list ends with the same instance.
            mutable.add(SettingsFooterItem)

            // The MutableList is returned as a read-only List type, so callers cannot add or
            // remove rows through this reference.
            return mutable
        }
    }
}
