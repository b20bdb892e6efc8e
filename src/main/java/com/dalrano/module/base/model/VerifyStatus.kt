/*
 * Tests a VerifyType bit mask for the real-name, face and education flags; each check stands
 * alone, so any mix of them can be true.
 */
package com.dalrano.module.base.model

import com.lantalix.proto.VerifyType

class VerifyStatus(val verify: Int) {
    fun isRealName(): Boolean {
        return (VerifyType.ID_NAME_VERIFY.value and verify) != 0
    }
    fun isIdentity(): Boolean {
        return (VerifyType.FACE_VERIFY.value and verify) != 0
    }

    fun isEducation(): Boolean {
        return (VerifyType.EDUCATION_VERIFY.value and verify) != 0
    }
}
