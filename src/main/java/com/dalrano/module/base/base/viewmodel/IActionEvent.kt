/*
 * Empty marker interface that IActionModel implements and IUIActionEvent extends.
 */
package com.dalrano.module.base.base.viewmodel

interface IActionEvent
