/*
 * Empty interface that declares no operations.
 */
package com.galdaro.xband.ui.api;

public interface SportApi {
}
