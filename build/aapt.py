#!/usr/bin/env python3
"""Resources, run by build/prepare.sh: each AAR's res/ and src/main/res are compiled by Debian's aapt2 and
linked against Debian's framework-res.apk into target/aapt/resources.ap_ (the package Robolectric loads),
with R for com.dorbeno.app and one R per library package, written from that library's R.txt."""
import glob, hashlib, os, re, shutil, subprocess, sys
from xml.sax.saxutils import escape

base, t = sys.argv[1], sys.argv[2]
W = os.path.join(t, 'aapt')
FW = '/usr/share/android-framework-res/framework-res.apk'
STAMP = hashlib.sha1(open(__file__, 'rb').read()).hexdigest()[:10]
os.makedirs(W, exist_ok=True)


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt2 failed: ' + ' '.join(cmd[:3]))


def framework_attrs():
    f = os.path.join(W, 'framework-attrs.txt')
    if not os.path.exists(f):
        out = subprocess.run(['aapt2', 'dump', 'resources', FW], capture_output=True, text=True).stdout
        open(f, 'w').write('\n'.join(sorted(set(re.findall(r'resource 0x\w+ attr/(\w+)', out)))))
    return set(open(f).read().split())


def prepare_aar_res(src, dst, fw):
    """The fixes an Android 10 aapt2 needs: no <macro>, no -vNN folders above the framework's 29,
    and android: attributes the framework lacks declared as local ones."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for d in os.listdir(src):
        if any(q.startswith('v') and q[1:].isdigit() and int(q[1:]) > 29 for q in d.split('-')[1:]):
            continue
        shutil.copytree(os.path.join(src, d), os.path.join(dst, d))
    for f in glob.glob(os.path.join(dst, 'values*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[m.group(1)] = m.group(2).strip()
        s2 = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        if s2 != s:
            open(f, 'w', encoding='utf-8').write(s2)
    unknown = lambda m: m.group(2) not in fw
    renamed = set()
    for f in glob.glob(os.path.join(dst, '*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        s2 = s
        for _ in range(3):
            s2 = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), s2)
        s2 = re.sub(r'(<attr name=")android:(\w+)(")', lambda m: m.group(1) + 'android_' + m.group(2) + m.group(3) if unknown(m) else m.group(0), s2)
        s2 = re.sub(r'(<item name=")android:(\w+)(")', lambda m: m.group(1) + 'android_' + m.group(2) + m.group(3) if unknown(m) else m.group(0), s2)
        s2 = re.sub(r'(\s)android:(\w+)(=")', lambda m: m.group(1) + 'app_unused_' + m.group(2) + m.group(3) if unknown(m) and m.group(2) not in ('id',) else m.group(0), s2) if '/values' not in f else s2
        renamed.update(re.findall(r'<attr name="android_(\w+)"', s2))
        if s2 != s:
            open(f, 'w', encoding='utf-8').write(s2)
    if renamed:
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        open(os.path.join(dst, 'values', 'zz_local_android_attrs.xml'), 'w').write(
            '<resources>' + ''.join(f'<attr name="android_{n}" format="float|reference|string|boolean|color|dimension|integer"/>' for n in sorted(renamed)) + '</resources>')


def aar_package(d):
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1)


def main():
    fw = framework_attrs()
    libs = []  # (name, aar dir)
    current = open(os.path.join(t, 'aar-classes.list')).read().split()
    for d in (os.path.join(t, 'aar', n[:-len('.aar')]) for n in current):
        if os.path.exists(os.path.join(d, 'AndroidManifest.xml')):
            libs.append((os.path.basename(d), d))
    flats = []
    os.makedirs(os.path.join(W, 'flat'), exist_ok=True)
    for name, d in libs:
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        z = os.path.join(W, 'flat', f'{name}-{STAMP}.zip')
        if not os.path.exists(z):
            prep = os.path.join(W, 'res', name)
            prepare_aar_res(res, prep, fw)
            run('aapt2', 'compile', '--dir', prep, '-o', z)
        flats.append(z)
    app_res = os.path.join(base, 'src', 'main', 'res')
    app_zip = os.path.join(W, 'app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    cmd = ['aapt2', 'link', '-o', os.path.join(W, 'resources.ap_'), '-I', FW,
           '--manifest', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '--auto-add-overlay',
           '--java', os.path.join(W, 'r'), '--output-text-symbols', os.path.join(W, 'R.txt')]
    for z in flats:
        cmd += ['-R', z]
    if os.path.isdir(app_res):
        run('aapt2', 'compile', '--dir', app_res, '-o', app_zip)
        cmd += ['-R', app_zip]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets, '-0', '.tflite']
    shutil.rmtree(os.path.join(W, 'r'), ignore_errors=True)
    os.makedirs(os.path.join(W, 'r'))
    run(*cmd)

    # library R classes: the symbols of each library's own R.txt, with the linked ids
    final = {}
    for line in open(os.path.join(W, 'R.txt'), encoding='utf-8'):
        p = line.split(' ', 3)
        final[(p[1], p[2])] = (p[0], p[3].strip())
    app_pkg = aar_package(os.path.join(base, 'src', 'main'))
    by_pkg = {}
    for name, d in libs:
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt):
            continue
        pkg = aar_package(d)
        if pkg == app_pkg:
            continue
        syms = by_pkg.setdefault(pkg, {})
        for line in open(rtxt, encoding='utf-8'):
            p = line.split(' ', 3)
            if len(p) == 4:
                syms.setdefault(p[1], {})[p[2]] = p[0]
    missing = 0
    for pkg, syms in by_pkg.items():
        out = [f'package {pkg};\n\npublic final class R {{']
        for typ in sorted(syms):
            out.append(f'  public static final class {typ} {{')
            for n, kind in sorted(syms[typ].items()):
                k, v = final.get((typ, n), (kind, None))
                if v is None:
                    missing += 1
                    v = '{ }' if kind == 'int[]' else '0'
                out.append(f'    public static {k} {n} = {v};')
            out.append('  }')
        out.append('}\n')
        d = os.path.join(W, 'r', *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(out))
    print(f'aapt: {len(flats)} libraries with resources, {len(by_pkg)} library R classes, {missing} unlinked symbols')


main()
