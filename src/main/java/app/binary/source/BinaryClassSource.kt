/*
 * Defines a source element that also exposes a binary class through a single property.
 */
package app.binary.source

import app.runtime.internal.model.impl.descriptors.SourceElement
import app.runtime.internal.model.impl.loader.binary.structure.BinaryClass

interface BinaryClassSource : SourceElement {
    val binaryClass: BinaryClass
}
