#!/usr/bin/env python3
"""Writes a placeholder PNG: one solid rounded shape of one colour. png.py OUT W H RRGGBB [radius]"""
import struct, sys, zlib

def png(path, w, h, rgb, radius=0):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    rows = []
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            dx = max(radius - x, x - (w - 1 - radius), 0)
            dy = max(radius - y, y - (h - 1 - radius), 0)
            inside = dx * dx + dy * dy <= radius * radius
            row += bytes([r, g, b, 255 if inside else 0])
        rows.append(bytes(row))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
    data += chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b"")
    open(path, "wb").write(data)

if __name__ == "__main__":
    a = sys.argv
    png(a[1], int(a[2]), int(a[3]), a[4], int(a[5]) if len(a) > 5 else 0)
