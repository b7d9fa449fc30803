"""Puts back into the generated R classes the framework attributes that filter_res.py had to drop
from the libraries' styleables (Debian's aapt2 links against API 29, which lacks them), with
their framework ids, so that the libraries' code finds its R.styleable fields."""
import os, re, sys

DROPPED = {'ColorStateListItem': {'lStar': 0x01010647}}  # android.R.attr.lStar (API 31)

for root, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    path = os.path.join(root, 'R.java')
    text = open(path, encoding='utf-8').read()
    for styleable, attrs in DROPPED.items():
        array = re.search(r'int\[\] %s=\{([^}]*)\};' % styleable, text)
        if not array:
            continue
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', array.group(1))]
        fields = re.findall(r'public static final int (%s_\w+)=(\d+);' % styleable, text)
        names = {ids[int(index)]: name for name, index in fields}
        for attr, attr_id in attrs.items():
            names[attr_id] = '%s_android_%s' % (styleable, attr)
        order = sorted(names)
        text = text.replace(array.group(0), 'int[] %s={\n      %s\n    };' % (
            styleable, ', '.join('0x%08x' % i for i in order)))
        for name, index in fields:
            text = text.replace('int %s=%s;' % (name, index), 'int %s=%d;' % (name, order.index(ids[int(index)])))
        added = ''.join('    public static final int %s_android_%s=%d;\n' % (styleable, attr, order.index(attr_id))
                        for attr, attr_id in attrs.items())
        text = text.replace('    public static final int[] %s={' % styleable,
                            added + '    public static final int[] %s={' % styleable, 1)
    open(path, 'w', encoding='utf-8').write(text)
