/*
 * Contract for a source whose fetch reports only completion or an error.
 */
package com.quaneto.usecase.model.filesource;

import io.reactivex.Completable;

public interface FileSource{
    Completable fetch();
}
