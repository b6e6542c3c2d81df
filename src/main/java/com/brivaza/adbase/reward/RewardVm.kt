/*
 * AdVm with RewardReq and RewardAdWrapper as its types; adds nothing.
 */
package com.brivaza.adbase.reward

import com.brivaza.adbase.base.AdVm

class RewardVm : AdVm<RewardReq, RewardAdWrapper>()
