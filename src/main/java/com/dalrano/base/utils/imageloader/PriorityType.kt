/*
 * Priority levels for image requests, from lowest up to immediate.
 */
package com.dalrano.base.utils.imageloader

/**
 *  优先级
 */
enum class PriorityType {
    PRIORITY_LOW, PRIORITY_NORMAL, PRIORITY_HIGH, PRIORITY_IMMEDIATE
}
