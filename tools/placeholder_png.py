#!/usr/bin/env python3
"""Writes the placeholder art that Java code shows as PNGs in src/main/res/drawable-mdpi: one
solid shape each, sized in pixels as its dp size (mdpi). Run from the project root."""
import re, struct, zlib

COLORS = dict(re.findall(r'<color name="(\w+)">#(\w+)<', open('src/main/res/values/colors.xml').read()))
# Shapes in a 24x24 viewport: the star's points; oval/rect fill the box.
STAR = [(12, 2), (14.9, 8.9), (22, 9.5), (16.6, 14.2), (18.2, 21.2), (12, 17.4), (5.8, 21.2),
        (7.4, 14.2), (2, 9.5), (9.1, 8.9)]
ART = {  # name: (shape, colour, width dp, height dp)
    'car_icon_green': ('rect', 'charging_station_list_item_station_available_green', 120, 60),
    'car_icon_red': ('rect', 'charging_station_list_item_station_available_red', 120, 60),
    'car_icon_yellow': ('rect', 'yellow_button_normal', 120, 60),
    'ic_24_hours_delivery': ('oval', 'FF000000', 48, 48),
    'ic_ac': ('oval', 'FF1E88E5', 24, 24),
    'ic_ac_plain': ('rect', 'FF1E88E5', 24, 24),
    'ic_add_photo_alternate': ('rect', 'FF9E9E9E', 48, 48),
    'ic_arrow_back_black_24dp': ('oval', 'colorPrimary', 24, 24),
    'ic_dc': ('oval', 'FFFB8C00', 24, 24),
    'ic_dc_plain': ('rect', 'FFFB8C00', 24, 24),
    'ic_help_outline_black_36dp': ('oval', 'FFD81B60', 36, 36),
    'ic_map_type_normal': ('rect', 'FFE0E0E0', 36, 36),
    'ic_map_type_satellite': ('rect', 'FF2E7D32', 36, 36),
    'ic_plug_ccs': ('oval', 'FF00897B', 24, 24),
    'ic_plug_chademo': ('oval', 'FF8E24AA', 24, 24),
    'ic_plug_schuko': ('oval', 'FF6D4C41', 24, 24),
    'ic_plug_typ2': ('oval', 'FF3949AB', 24, 24),
    'ic_point_available': ('oval', 'charging_station_list_item_station_available_green', 24, 24),
    'ic_point_unavailable': ('oval', 'charging_station_list_item_station_available_red', 24, 24),
    'ic_point_unknown': ('oval', 'charging_station_list_item_station_available_hide_color', 24, 24),
    'ic_provider_unknown': ('rect', 'FFBDBDBD', 48, 48),
    'ic_star_border_black_36dp': ('star', 'FFB0B0B0', 36, 36),
    'ic_stat_ic_notification_station_icon': ('oval', 'FFFFFFFF', 24, 24),
    'ic_type_garage': ('oval', 'FF546E7A', 24, 24),
    'ic_type_gas_station': ('oval', 'FF00838F', 24, 24),
    'ic_type_premises': ('oval', 'FF5E35B1', 24, 24),
    'ic_type_private': ('oval', 'FFC62828', 24, 24),
    'ic_type_public': ('oval', 'FF43A047', 24, 24),
    'ic_type_supermarket': ('oval', 'FFF9A825', 24, 24),
    'ic_type_unknown': ('oval', 'FF9E9E9E', 24, 24),
    'ic_vehicle_select': ('rect', 'FF90A4AE', 150, 90),
    'marker_search_result': ('oval', 'colorAccent', 32, 32),
}


def in_polygon(x, y, pts):
    inside = False
    for (x1, y1), (x2, y2) in zip(pts, pts[1:] + pts[:1]):
        if (y1 > y) != (y2 > y) and x < x1 + (y - y1) * (x2 - x1) / (y2 - y1):
            inside = not inside
    return inside


def inside(shape, u, v):  # u, v: 0..1 across the image
    x, y = u * 24, v * 24
    return {'rect': True, 'oval': (u - .5) ** 2 + (v - .5) ** 2 <= .25,
            'star': in_polygon(x, y, STAR)}[shape]


def png(w, h, rgba):
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(b'\0' + bytes(r) for r in rgba)))
            + chunk(b'IEND', b''))


for name, (shape, colour, w, h) in ART.items():
    argb = COLORS.get(colour, colour).rjust(8, 'F')
    r, g, b = (int(argb[i:i + 2], 16) for i in (2, 4, 6))
    rows = []
    for py in range(h):
        row = []
        for px in range(w):  # 4x4 samples per pixel give smooth edges
            hits = sum(inside(shape, (px + (i + .5) / 4) / w, (py + (j + .5) / 4) / h)
                       for i in range(4) for j in range(4))
            row += [r, g, b, int(argb[:2], 16) * hits // 16]
        rows.append(row)
    open('src/main/res/drawable-mdpi/%s.png' % name, 'wb').write(png(w, h, rows))
