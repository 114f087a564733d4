/*
 * Marker interface: fragments share the IView contract without adding members.
 */
package com.sellelor.common.mvvm.base

interface IFragment : IView
