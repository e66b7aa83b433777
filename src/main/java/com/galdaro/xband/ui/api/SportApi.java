package com.galdaro.xband.ui.api;

/** The deprecated sport list's data source; HeySportFragment calls none of it. */
public interface SportApi {
}
