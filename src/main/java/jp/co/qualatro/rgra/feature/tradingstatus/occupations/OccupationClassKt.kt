/*
 * Extension properties that map each occupation class to an order index and a label string
 * resource. Both when expressions cover all eight values with no else branch, so a new value must
 * be mapped in both before this compiles.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.occupations

import jp.co.qualatro.rgra.mpp.domain.OccupationClass

val OccupationClass.sortIndex: Int
    get() = when (this) {
        OccupationClass.OfficeWorker -> 1
        OccupationClass.CivilServant -> 2
        // Executive takes index 0 and comes ahead of office worker, though it is listed third
        // here.
        OccupationClass.Executive -> 0
        OccupationClass.SelfEmployed -> 3
        OccupationClass.NonRegularEmployee -> 4
        OccupationClass.Housewife -> 5
        OccupationClass.Student -> 6
        OccupationClass.Jobless -> 7
    }

val OccupationClass.labelResId: Int
    get() = when (this) {
        OccupationClass.OfficeWorker -> 2131886913
        OccupationClass.CivilServant -> 2131886907
        OccupationClass.Executive -> 2131886924
        OccupationClass.SelfEmployed -> 2131886933
        OccupationClass.NonRegularEmployee -> 2131886926
        OccupationClass.Housewife -> 2131886916
        OccupationClass.Student -> 2131886940
        OccupationClass.Jobless -> 2131886942
    }
