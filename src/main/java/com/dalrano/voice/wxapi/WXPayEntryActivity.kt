package com.dalrano.voice.wxapi

/**
 * WeChat calls back into this activity after a payment; the result goes to WXEntryManager like the others.
 */
class WXPayEntryActivity : WXEntryActivity()
