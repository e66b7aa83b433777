/*
 * Implements SportApi, which declares nothing, so this class has no members.
 */
package com.galdaro.xband.ui.api.impl;

import com.galdaro.xband.ui.api.SportApi;

public class SportApiImpl implements SportApi {
}
