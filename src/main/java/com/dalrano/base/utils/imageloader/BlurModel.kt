/*
 * Holds the blur radius and sampling values that DisplayImageOptions.Builder.blur stores.
 */
package com.dalrano.base.utils.imageloader

class BlurModel(var radius: Int, var sampling: Int)
