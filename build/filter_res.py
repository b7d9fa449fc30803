"""Copies an AAR's res folder for Debian's aapt2, which links against Android 10's framework
(API 29): drops qualifier folders past v29, replaces <macro> values (unknown to that aapt2)
at their uses, and drops the items that name framework resources newer than API 29."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
NEWER = re.compile(r'android:(attr/)?(lStar|system_\w+|\w*[Ss]ystem_accent\w*)|@android:color/system_')
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')


def newer_than_29(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m and int(m.group(1)) > 29


macros = {}
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root).startswith('values'):
            macros.update(MACRO.findall(open(os.path.join(root, f), encoding='utf-8').read()))

for folder in sorted(os.listdir(src)):
    if newer_than_29(folder):
        continue
    os.makedirs(os.path.join(dst, folder), exist_ok=True)
    for f in os.listdir(os.path.join(src, folder)):
        a, b = os.path.join(src, folder, f), os.path.join(dst, folder, f)
        if not f.endswith('.xml'):
            shutil.copyfile(a, b)
            continue
        text = MACRO.sub('', open(a, encoding='utf-8').read())
        for _ in range(3):
            text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        if folder.startswith('values'):
            text = re.sub(r'\s*<(item|attr)\b[^>]*name="[^"]*"[^>]*?(/>|>[^<]*</\1>)',
                          lambda m: '' if NEWER.search(m.group(0)) else m.group(0), text)
        open(b, 'w', encoding='utf-8').write(text)
