/*
 * An event class, not an object, so each use creates a new instance.
 */
package com.dalrano.module.base.base.viewmodel

class FinishViewEvent : BaseActionEvent()
