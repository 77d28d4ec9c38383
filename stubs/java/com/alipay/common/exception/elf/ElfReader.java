// Stand-in for the crash SDK's ELF reader (com.alipay.common.exception.elf, not served): no ELF parser ships here,
// so no section is found and the caller writes "(no build id)".
package com.alipay.common.exception.elf;

import java.io.File;
import java.io.IOException;

public class ElfReader {

    private final File file;

    public ElfReader(File file) {
        this.file = file;
    }

    public Object section(String name) throws IOException {
        throw new IOException("no ELF reader for " + file + " (" + name + ")");
    }

    public void readSection(StringBuilder out, Object section) throws IOException {
        throw new IOException("no ELF reader");
    }
}
