/*
 * Stateless singleton event, so one shared instance serves every dismissal request.
 */
package com.dalrano.module.base.base.viewmodel

object DismissLoadingEvent : BaseActionEvent()
