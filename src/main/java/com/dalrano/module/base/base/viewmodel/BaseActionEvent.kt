/*
 * Open base type that DismissLoadingEvent and FinishViewEvent extend to mark action events.
 */
package com.dalrano.module.base.base.viewmodel

open class BaseActionEvent
