package com.dalrano.module.base.net

/**
 * 接口都在各业务的Service里（Api.kt），这里没有公共接口
 */
interface ApiService
