/*
 * Loads an interstitial ad by id alone, building the request with the interstitial type fixed.
 */
package com.brivaza.adbase.chaping

import androidx.appcompat.app.AppCompatActivity
import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.base.AdVm
import com.brivaza.adbase.base.BaseAdReq

class ChaPingVM : AdVm<BaseAdReq, ChaPingAdWrapper>(){
    fun load(activity: AppCompatActivity, id:String): ChaPingAdWrapper {
        return load(activity, BaseAdReq(id, AdType.INTERSTITIAL))
    }
}
