/*
 * Fragment contract accepted by MvmLifecycle.createView and MvmLifecycle.onViewCreated.
 */
package com.sellelor.common.mvvm.mvvm

import com.sellelor.common.mvvm.base.IFragment

interface IMvmFragment : IMvmView, IFragment
