/*
 * A provider that always returns the EditorToolsBinding it was constructed with.
 */
package com.evrovan.erudirereader.editor

import unnamed.EditorToolsBinding

private class ToolsBindingProvider(
    private val binding: EditorToolsBinding,
) : () -> EditorToolsBinding {
    override fun invoke(): EditorToolsBinding = binding
}
