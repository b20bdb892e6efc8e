package com.dalrano.module.base.pay

/**
 * 支付宝支付结果：payV2返回的map里取resultStatus、result和memo
 */
class PayResult(rawResult: Map<String, String>?) {

    var resultStatus: String = ""
        private set
    var result: String = ""
        private set
    var memo: String = ""
        private set

    init {
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
