/*
 * Reuses UserModel unchanged as the user card's own view model type.
 */
package com.dalrano.module.room.operate

import com.dalrano.module.base.viewmodel.UserModel

class UserCardModel: UserModel() {

}
