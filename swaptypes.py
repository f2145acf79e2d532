#!/usr/bin/env python3
"""Swaps resource types 0x01 and 0x03 in an aapt v1 resource APK and in the R.java files made with it.

This app's resource ids have anim at 0x7f01.... and attr at 0x7f03...., but aapt v1 aborts unless attr is the
first type (0x01). aapt.sh links with the two swapped in public.xml; this puts them back: the type ids and type
names in resources.arsc, every id and reference to either type in resources.arsc and in the compiled XML files,
and the values in R.java.
Usage: swaptypes.py resources.ap_ R.java...
"""
import re, struct, sys, zipfile

A, B = 0x7f01, 0x7f03
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    hi = v >> 16
    return (B << 16 | v & 0xffff) if hi == A else (A << 16 | v & 0xffff) if hi == B else v


def swap_word(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def swap_value(buf, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REF_TYPES:
        swap_word(buf, off + 4)


def swap_type_names(buf, pool):  # the names of types 1 and 3 in the package's type string pool
    count, flags, start = struct.unpack_from('<I4xII', buf, pool + 8)
    offs = [pool + start + struct.unpack_from('<I', buf, pool + 28 + 4 * i)[0] for i in (0, 2)]
    size = 7 if flags & 0x100 else 12  # two 4-character names: utf-8 (2 length bytes, nul) or utf-16
    a, b = bytes(buf[offs[0]:offs[0] + size]), bytes(buf[offs[1]:offs[1] + size])
    buf[offs[0]:offs[0] + size], buf[offs[1]:offs[1] + size] = b, a


def patch_type(buf, off, header):
    count, start = struct.unpack_from('<II', buf, off + 12)
    for i in range(count):
        e = struct.unpack_from('<I', buf, off + header + 4 * i)[0]
        if e == 0xffffffff:
            continue
        e += off + start
        size, flags = struct.unpack_from('<HH', buf, e)
        if flags & 1:  # complex: parent, count, then (name, Res_value) pairs
            swap_word(buf, e + 8)
            n = struct.unpack_from('<I', buf, e + 12)[0]
            for j in range(n):
                m = e + size + 12 * j
                swap_word(buf, m)
                swap_value(buf, m + 4)
        else:
            swap_value(buf, e + size)


def patch_arsc(buf):
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        typ, header, size = struct.unpack_from('<HHI', buf, off)
        if typ == 0x0200:  # package
            swap_type_names(buf, off + struct.unpack_from('<I', buf, off + 268)[0])
            c = off + header
            while c < off + size:
                ctyp, chead, csize = struct.unpack_from('<HHI', buf, c)
                if ctyp in (0x0201, 0x0202):  # type, type spec: id byte
                    buf[c + 8] = {1: 3, 3: 1}.get(buf[c + 8], buf[c + 8])
                if ctyp == 0x0201:
                    patch_type(buf, c, chead)
                c += csize
        off += size


def patch_xml(buf):
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        typ, header, size = struct.unpack_from('<HHI', buf, off)
        if typ == 0x0180:  # resource map
            for w in range(off + header, off + size, 4):
                swap_word(buf, w)
        elif typ == 0x0102:  # start element
            ext = off + header
            start, asize, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + start + asize * i + 12)
        elif typ == 0x0104:  # cdata
            swap_value(buf, off + header + 4)
        off += size


def main(apk, *rfiles):
    with zipfile.ZipFile(apk) as z:
        entries = [(i, z.read(i)) for i in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in entries:
            buf = bytearray(data)
            if info.filename == 'resources.arsc':
                patch_arsc(buf)
            elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
                patch_xml(buf)
            z.writestr(info, bytes(buf))
    for r in rfiles:
        src = open(r).read()
        src = re.sub(r'0x7f0([13])([0-9a-f]{4})', lambda m: '0x7f0' + ('3' if m.group(1) == '1' else '1') + m.group(2), src)
        open(r, 'w').write(src)


if __name__ == '__main__':
    main(*sys.argv[1:])
