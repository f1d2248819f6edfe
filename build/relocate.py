#!/usr/bin/env python3
"""Copies a jar, renaming org.jetbrains.kotlin.com.intellij to com.intellij in its classes (constant pool)
and service files, so that a compiler plugin built for kotlin-compiler-embeddable loads in kotlin-compiler."""
import struct, sys, zipfile

OLD, NEW = b'org/jetbrains/kotlin/com/intellij', b'com/intellij'
OLD_DOT, NEW_DOT = b'org.jetbrains.kotlin.com.intellij', b'com.intellij'


def fix(b):
    return b.replace(OLD, NEW).replace(OLD_DOT, NEW_DOT)


def relocate_class(data):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    i, n = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while n < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = fix(data[i + 3:i + 3 + ln])
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            i += 3 + ln
        else:
            sz = sizes[tag]
            out += data[i:i + 1 + sz]
            i += 1 + sz
        n += 2 if tag in (5, 6) else 1
    out += data[i:]
    return bytes(out)


with zipfile.ZipFile(sys.argv[1]) as zin, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as zout:
    for item in zin.infolist():
        data = zin.read(item.filename)
        if item.filename.endswith('.class'):
            data = relocate_class(data)
        elif item.filename.startswith('META-INF/services/'):
            data = fix(data)
        zout.writestr(item.filename.replace('org/jetbrains/kotlin/com/intellij', 'com/intellij'), data)
