#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run in generate-sources.

1. Unpacks each aar dependency: its classes.jar (and libs/*.jar) go into the classes folder (compile scope)
   or the test-classes folder (test scope), its res/ is kept for aapt.
2. Runs Debian's aapt over src/main/res and the aars' res against Android 10's framework-res: writes R.java for
   com.ixnoria.live, com.cloud.im.ui, com.live.game and every aar package, and the resource package
   (resources.ap_) that Robolectric loads in its binary resource mode.
3. Runs bindings.py: the data binding classes the layouts need, into the same generated sources.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest, the resource
   package and the assets are.
Usage: prepare.py BUILD_DIR (the Maven build directory, where dependency:build-classpath left cp-*.txt).
"""
import filecmp
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.cloud.im.ui', 'com.live.game']


def read_classpath(path):
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack_aar(aar, build, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(build, 'aar', name)
    stamp = os.path.join(out, '.unpacked')
    if not os.path.exists(stamp):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(stamp, 'w').close()
    os.makedirs(classes_dir, exist_ok=True)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.endswith('/') and not entry.startswith('META-INF/'):
                        z.extract(entry, classes_dir)
    package = None
    manifest = os.path.join(out, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        package = m and m.group(1)
    res = os.path.join(out, 'res')
    if not (os.path.isdir(res) and any(os.listdir(res))):
        return package, None
    fixed = os.path.join(out, 'res-aapt')
    if not os.path.exists(fixed):
        fix_res(res, fixed)
    return package, fixed


def fix_res(res, fixed):
    """Copies an aar's res/ with the aapt2-only forms of values files rewritten for aapt: <id> tags become
    <item type="id">, an attr listed twice in one declare-styleable is listed once, a platform attr in a
    declare-styleable takes no format, and other files name ids as @+id (aapt wants an id declared before use)."""
    for folder, _, files in os.walk(res):
        target = os.path.join(fixed, os.path.relpath(folder, res))
        os.makedirs(target, exist_ok=True)
        for name in files:
            with open(os.path.join(folder, name), 'rb') as f:
                data = f.read()
            if os.path.basename(folder).startswith('values') and name.endswith('.xml'):
                text = data.decode('utf-8')
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe_attrs, text, flags=re.S)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                data = text.encode('utf-8')
            elif name.endswith('.xml'):
                data = data.replace(b'"@id/', b'"@+id/')
            with open(os.path.join(target, name), 'wb') as f:
                f.write(data)


def dedupe_attrs(match):
    seen, lines = set(), []
    for line in match.group(2).split('\n'):
        m = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
        if m:
            if m.group(1) in seen:
                continue
            seen.add(m.group(1))
        lines.append(line)
    return match.group(1) + '\n'.join(lines) + match.group(3)


def sync(fresh, gen):
    """Copies the R files that changed, so that an unchanged R leaves javac nothing to recompile."""
    for folder, _, files in os.walk(fresh):
        for name in files:
            source = os.path.join(folder, name)
            target = os.path.join(gen, os.path.relpath(source, fresh))
            if not (os.path.exists(target) and filecmp.cmp(source, target, shallow=False)):
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copyfile(source, target)


def main():
    build = os.path.abspath(sys.argv[1])
    classes = os.path.join(build, 'classes')
    test_classes = os.path.join(build, 'test-classes')
    compile_cp = read_classpath(os.path.join(build, 'cp-compile.txt'))
    test_cp = [p for p in read_classpath(os.path.join(build, 'cp-test.txt')) if p not in compile_cp]

    packages, res_dirs = [], []
    for aar in compile_cp:
        if aar.endswith('.aar'):
            package, res = unpack_aar(aar, build, classes)
            if package and res:
                packages.append(package)
                res_dirs.append(res)
    for aar in test_cp:
        if aar.endswith('.aar'):
            unpack_aar(aar, build, test_classes)

    gen = os.path.join(build, 'generated-sources', 'r')
    fresh = os.path.join(build, 'r-fresh')
    shutil.rmtree(fresh, ignore_errors=True)
    os.makedirs(fresh)
    apk = os.path.join(build, 'resources.ap_')
    main = os.path.join(ROOT, 'src', 'main')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', FRAMEWORK, '-J', fresh, '-F', apk,
           '--extra-packages', ':'.join(APP_PACKAGES + packages)]
    for res in [os.path.join(main, 'res')] + res_dirs:
        if os.path.isdir(res):
            cmd += ['-S', res]
    assets = os.path.join(main, 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    sync(fresh, gen)
    subprocess.run([sys.executable, os.path.join(ROOT, 'build', 'bindings.py'), gen], check=True)

    config = os.path.join(classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(main, 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=com.ixnoria.live\n')


if __name__ == '__main__':
    main()
