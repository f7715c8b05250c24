package com.melbefen.apraizall.util;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider (authority com.melbefen.apraizall.provider), sharing the PDF reports
 * in Documents with a viewer.
 */
public class GenericFileProvider extends FileProvider {
}
