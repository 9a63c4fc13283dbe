#!/usr/bin/env python3
# Makes the finger effect bundled with the app, src/main/assets/effect/59a6a246ea504a57e6425ec1.effect:
# a zip of effect.png (4 sprite frames side by side: a glowing dot that grows and fades),
# preview.png (the dot on a dark tile) and config.json (what app.wallpaper2.effect.EffectParser reads).
# Run from the project directory: python3 stubs/make-effect-asset.py
import json, math, struct, zipfile, zlib

def png(width, height, pixel):
    rows = b''.join(b'\0' + b''.join(bytes(pixel(x, y)) for x in range(width)) for y in range(height))
    chunk = lambda kind, data: struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

def glow(x, y, size, frame, frames, colour):
    r = math.hypot(x + 0.5 - size / 2, y + 0.5 - size / 2) / (size / 2)
    reach = 0.45 + 0.5 * frame / max(1, frames - 1)
    a = max(0.0, 1 - r / reach) ** 1.5
    return list(colour) + [int(255 * a)]

def effect(colour, frames=4, size=64, config=None):
    sheet = png(size * frames, size, lambda x, y: glow(x % size, y, size, x // size, frames, colour))
    preview = png(96, 96, lambda x, y: [int(30 + (c - 30) * g[3] / 255) for c in colour] + [255]
                  if (g := glow(x * size // 96, y * size // 96, size, 1, frames, colour)) else None)
    cfg = dict(frames=frames, size=120, life=700, spacing=24, max=40)
    cfg.update(config or {})
    return {'effect.png': sheet, 'preview.png': preview, 'config.json': json.dumps(cfg).encode()}

if __name__ == '__main__':
    with zipfile.ZipFile('src/main/assets/effect/59a6a246ea504a57e6425ec1.effect', 'w', zipfile.ZIP_DEFLATED) as z:
        for name, data in effect((255, 214, 90)).items():
            z.writestr(name, data)
