/*
 * Defines a factory that builds a binary class source from a given binary class.
 */
package app.binary.source

import app.runtime.internal.model.impl.loader.binary.structure.BinaryClass

interface BinarySourceFactory {
    fun createSource(binaryClass: BinaryClass): BinaryClassSource
}
