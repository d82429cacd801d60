#!/usr/bin/env python3
"""Generates the data binding classes (com.ixnoria.live.databinding.XBinding + XBindingImpl) from the layouts, as the
Android build's data binding compiler does; run by prepare.py: bindings.py BUILD_DIR/generated-sources/r [RES_DIR].
A class is written only when every class it names is in the build (not left out in pom.xml), so the build stays whole.

What it expects of the layouts:
- The binding layouts are those the mapper (src/main/java/com/ixnoria/live/DataBinderMapperImpl.java) names; each is
  res/layout/<name>.xml, its root carries android:tag="layout/<name>_0" (the mapper checks it); no <merge> root.
- Every view with android:id="@+id/<snake_name>" becomes a field named camelCase(<snake_name>) typed by its element:
  a plain name is android.widget.<Name> (android.view.<Name> for View, ViewStub, SurfaceView, TextureView, ViewGroup;
  android.webkit.WebView), a dotted name is used as-is, <view class="..."> uses the class.
- <include layout="@layout/x" android:id="@+id/y"/> of a binding layout x is a slot typed XBinding, filled with x's own
  binding; an include of another layout is a plain view typed by that layout's root element. Includes without an id
  and views without an id are not bound.
- A class whose source is in src/main/java is never generated. Beside an existing base only the Impl is generated
  (its fields, types and order come from the base; the ids from the layout), beside an existing Impl only the base
  (types and order from the Impl, names from the layout).
"""
import os
import re
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java', 'com', 'ixnoria', 'live', 'databinding')
MAPPER = os.path.join(ROOT, 'src', 'main', 'java', 'com', 'ixnoria', 'live', 'DataBinderMapperImpl.java')
PKG = 'com.ixnoria.live.databinding'
A = '{http://schemas.android.com/apk/res/android}'
VIEW_PKG = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
            'TextureView': 'android.view', 'ViewGroup': 'android.view', 'WebView': 'android.webkit'}
SKIP = {'requestFocus', 'tag', 'fragment', 'merge'}


def camel(name):
    parts = [p for p in re.split(r'[^A-Za-z0-9]+', name) if p]
    s = parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    return s[:1].lower() + s[1:]


def class_name(layout):
    return ''.join(p[:1].upper() + p[1:] for p in layout.split('_')) + 'Binding'


def view_class(el):
    tag = el.get('class') if el.tag == 'view' else el.tag
    return tag if '.' in tag else '%s.%s' % (VIEW_PKG.get(tag, 'android.widget'), tag)


def id_ref(value):
    m = re.match(r'@\+?(android:)?id/(\w+)$', value or '')
    return m and ('android.R.id.' if m.group(1) else 'com.ixnoria.live.R.id.') + m.group(2), m and m.group(2)


class Layout:
    """A layout's root and, in document order, its bound views: (field, type, R.id ref or None, included layout)."""

    def __init__(self, name, res, bound):
        root = ET.parse(os.path.join(res, 'layout', name + '.xml')).getroot()
        self.name, self.root_type, self.views, self.root_field = name, view_class(root), [], None
        self.tag = root.get(A + 'tag')
        ref, rid = id_ref(root.get(A + 'id'))
        if rid:
            self.root_field = camel(rid)
            self.views.append((self.root_field, self.root_type, None, None))
        for el in root.iter():
            if el is root or el.tag in SKIP:
                continue
            ref, rid = id_ref(el.get(A + 'id'))
            if not rid or any(v[0] == camel(rid) for v in self.views):
                continue
            if el.tag == 'include':
                inc = el.get('layout', '').replace('@layout/', '')
                if inc in bound:
                    self.views.append((camel(rid), '%s.%s' % (PKG, class_name(inc)), None, inc))
                    continue
                path = os.path.join(res, 'layout', inc + '.xml')
                vtype = view_class(ET.parse(path).getroot()) if os.path.exists(path) else 'android.view.View'
                self.views.append((camel(rid), vtype, ref, None))
            else:
                self.views.append((camel(rid), view_class(el), ref, None))


def resolve(simple, source):
    if '.' in simple:
        return simple
    m = re.search(r'^import ([\w.]+\.%s);' % simple, source, re.M)
    if m:
        return m.group(1)
    return 'android.view.View' if simple == 'View' else '%s.%s' % (PKG, simple)


def base_fields(name):
    """(field, type) in constructor order, as an existing base declares them."""
    source = open(os.path.join(SRC, name + '.java')).read()
    params = re.search(r'protected %s\((.*?)\)\s*\{' % name, source, re.S).group(1)
    params = [p.split() for p in params.replace('\n', ' ').split(',')][3:]
    return [(p[-1], resolve(p[-2], source)) for p in params]


def impl_types(name):
    """Types of the super(...) arguments, in order, as an existing Impl casts them."""
    source = open(os.path.join(SRC, name + 'Impl.java')).read()
    call = re.search(r'super\(\w+, \w+, \d+(.*?)\);', source, re.S).group(1)
    return [resolve(t, source) for t in re.findall(r'\(([\w.]+)\) bindings\[\d+\]', call)]


def write(out, name, text):
    out[name] = 'package %s;\n\n// Generated by build/bindings.py from res/layout. Do not edit.\n%s' % (PKG, text)


def gen_base(out, layout, name, fields):
    includes = [f for f, t in fields if t.startswith(PKG + '.')]
    text = 'public abstract class %s extends androidx.databinding.ViewDataBinding {\n' % name
    text += ''.join('  @androidx.annotation.NonNull\n  public final %s %s;\n\n' % (t, f) for f, t in fields)
    text += ('  protected %s(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root,\n'
             '      int _localFieldCount%s) {\n    super(_bindingComponent, _root, _localFieldCount);\n'
             % (name, ''.join(',\n      %s %s' % (t, f) for f, t in fields)))
    text += ''.join('    this.%s = %s;\n' % (f, f) for f, t in fields)
    text += ''.join('    setContainedBinding(this.%s);\n' % f for f in includes)
    r = 'com.ixnoria.live.R.layout.' + layout
    text += '''  }

  @androidx.annotation.NonNull
  public static {N} inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static {N} inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable androidx.databinding.DataBindingComponent component) {
    return androidx.databinding.DataBindingUtil.<{N}>inflate(inflater, {R}, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static {N} inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static {N} inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable androidx.databinding.DataBindingComponent component) {
    return androidx.databinding.DataBindingUtil.<{N}>inflate(inflater, {R}, null, false, component);
  }

  public static {N} bind(@androidx.annotation.NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static {N} bind(@androidx.annotation.NonNull android.view.View view,
      @androidx.annotation.Nullable androidx.databinding.DataBindingComponent component) {
    return ({N}) bind(component, view, {R});
  }
}
'''.replace('{N}', name).replace('{R}', r)
    write(out, name, text)


def gen_impl(out, lay, name, fields):
    """fields: (field, type) in the base's constructor order; slots follow the layout's document order."""
    ids, incs = [], []
    order = [v[0] for v in lay.views if v[0] in dict(fields) and v[0] != lay.root_field]
    slots = dict((f, i + 1) for i, f in enumerate(order))
    if lay.root_field in dict(fields):
        slots[lay.root_field] = 0
    for field, vtype, ref, inc in lay.views:
        if field in slots and slots[field]:
            if inc:
                incs.append((field, inc, slots[field]))
            else:
                ids.append((ref, slots[field]))
    missing = [f for f, t in fields if f not in slots]
    for f in missing:
        print('bindings.py: %s: no view with id %s in layout %s' % (name, f, lay.name), file=sys.stderr)
        slots[f] = None
    n = 1 + len(order)
    static = '  static {\n'
    if incs:
        static += ('    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(%d);\n'
                   '    sIncludes.setIncludes(0, new String[] {%s}, new int[] {%s},\n        new int[] {%s});\n'
                   % (n, ', '.join('"%s"' % i for f, i, s in incs), ', '.join(str(s) for f, i, s in incs),
                      ', '.join('com.ixnoria.live.R.layout.' + i for f, i, s in incs)))
    else:
        static += '    sIncludes = null;\n'
    static += '    sViewsWithIds = new android.util.SparseIntArray();\n'
    static += ''.join('    sViewsWithIds.put(%s, %d);\n' % (r, s) for r, s in ids)
    static += '  }\n'
    root = lay.root_field if lay.root_field in slots else 'mboundView0'
    inc_names = [f for f, i, s in incs]
    args = ''.join('\n        , ' + ('null' if slots[f] is None else '(%s) bindings[%d]' % (t, slots[f])) for f, t in fields)
    text = 'public class %sImpl extends %s {\n' % (name, name)
    text += ('  @androidx.annotation.Nullable\n  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;\n'
             '  @androidx.annotation.Nullable\n  private static final android.util.SparseIntArray sViewsWithIds;\n')
    text += static
    if root == 'mboundView0':
        text += '  @androidx.annotation.NonNull\n  private final %s mboundView0;\n' % lay.root_type
    text += '  private long mDirtyFlags = -1L;\n\n'
    text += ('  public %sImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,\n'
             '      @androidx.annotation.NonNull android.view.View root) {\n'
             '    this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));\n  }\n\n'
             % (name, n))
    text += ('  private %sImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root,\n'
             '      Object[] bindings) {\n    super(bindingComponent, root, %d%s);\n' % (name, len(incs), args))
    if root == 'mboundView0':
        text += '    this.mboundView0 = (%s) bindings[0];\n' % lay.root_type
    text += '    this.%s.setTag(null);\n    setRootTag(root);\n    invalidateAll();\n  }\n\n' % root
    text += ('  @Override\n  public void invalidateAll() {\n    synchronized (this) {\n      mDirtyFlags = 0x%xL;\n    }\n'
             % (1 << len(incs)))
    text += ''.join('    %s.invalidateAll();\n' % f for f in inc_names)
    text += '    requestRebind();\n  }\n\n'
    text += '  @Override\n  public boolean hasPendingBindings() {\n    synchronized (this) {\n'
    text += '      if (mDirtyFlags != 0) {\n        return true;\n      }\n    }\n'
    text += ''.join('    if (%s.hasPendingBindings()) {\n      return true;\n    }\n' % f for f in inc_names)
    text += '    return false;\n  }\n\n'
    text += ('  @Override\n  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {\n'
             '    return true;\n  }\n\n')
    if inc_names:
        text += ('  @Override\n  public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner '
                 'lifecycleOwner) {\n    super.setLifecycleOwner(lifecycleOwner);\n')
        text += ''.join('    %s.setLifecycleOwner(lifecycleOwner);\n' % f for f in inc_names) + '  }\n\n'
    text += ('  @Override\n  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n'
             '    return false;\n  }\n\n')
    text += ('  @Override\n  protected void executeBindings() {\n    synchronized (this) {\n      mDirtyFlags = 0;\n    }\n')
    text += ''.join('    executeBindingsOn(%s);\n' % f for f in inc_names) + '  }\n}\n'
    write(out, name + 'Impl', text)


class Known:
    """Which classes javac will see: the build's sources that are not left out, the libraries' jars and aars."""

    def __init__(self, build):
        excluded = set(re.findall(r'<exclude>(.*?)</exclude>', open(os.path.join(ROOT, 'pom.xml')).read()))
        self.sources = set()
        for top in (os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs', 'java')):
            for folder, _, files in os.walk(top):
                for f in files:
                    rel = os.path.relpath(os.path.join(folder, f), top)
                    if f.endswith('.java') and rel not in excluded:
                        self.sources.add(rel[:-5].replace(os.sep, '.'))
        jars = [j for j in open(os.path.join(build, 'cp-compile.txt')).read().strip().split(os.pathsep) if j.endswith('.jar')]
        aars = os.path.join(build, 'aar')
        jars += [os.path.join(aars, a, 'classes.jar') for a in os.listdir(aars)] if os.path.isdir(aars) else []
        self.classes = set()
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    self.classes.update(n[:-6].replace('/', '.') for n in z.namelist() if n.endswith('.class'))

    def has(self, name):
        return name in self.sources or name in self.classes


def main():
    gen = os.path.abspath(sys.argv[1])
    res = sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, 'src', 'main', 'res')
    out = os.path.join(gen, *PKG.split('.'))
    os.makedirs(out, exist_ok=True)
    known = Known(os.path.dirname(os.path.dirname(gen)))
    bound = re.findall(r'layoutIds\.put\("layout/(\w+)_0"', open(MAPPER).read())
    texts, deps, absent = {}, {}, []
    for layout in bound:
        name = class_name(layout)
        has_base = os.path.exists(os.path.join(SRC, name + '.java'))
        has_impl = os.path.exists(os.path.join(SRC, name + 'Impl.java'))
        if has_base and has_impl:
            continue
        if not os.path.exists(os.path.join(res, 'layout', layout + '.xml')):
            absent.append(layout)
            continue
        lay = Layout(layout, res, bound)
        if lay.tag != 'layout/%s_0' % layout:
            print('bindings.py: layout %s: root tag is %r, the mapper wants "layout/%s_0"' % (layout, lay.tag, layout),
                  file=sys.stderr)
        if has_base:
            fields = base_fields(name)
        else:
            fields = sorted((v[0], v[1]) for v in lay.views)
            if has_impl:
                types = impl_types(name)
                if len(types) != len(fields):
                    print('bindings.py: %sImpl casts %d views, layout %s has %d ids' % (name, len(types), layout,
                          len(fields)), file=sys.stderr)
                fields = [(f, types[i] if i < len(types) else t) for i, (f, t) in enumerate(fields)]
            gen_base(texts, layout, name, fields)
            deps[name] = [t for f, t in fields]
        if not has_impl:
            gen_impl(texts, lay, name, fields)
            deps[name + 'Impl'] = [t for f, t in fields] + ['%s.%s' % (PKG, name), lay.root_type]
    ok = set(texts)
    missing = {}
    while True:
        drop = set()
        for c in ok:
            lacking = [d for d in deps[c] if not known.has(d) and d[len(PKG) + 1:] not in ok]
            if lacking:
                drop.add(c)
                for d in lacking:
                    missing.setdefault(d, []).append(c)
        if not drop:
            break
        ok -= drop
    for old in os.listdir(out):
        if old[:-5] not in ok:
            os.remove(os.path.join(out, old))
    for c in ok:
        path = os.path.join(out, c + '.java')
        if not (os.path.exists(path) and open(path).read() == texts[c]):
            with open(path, 'w') as f:
                f.write(texts[c])
    print('bindings.py: %d binding classes generated, %d waiting for classes, %d layouts not written yet'
          % (len(ok), len(texts) - len(ok), len(absent)), file=sys.stderr)
    for d in sorted(missing):
        if not d.startswith(PKG + '.'):
            print('bindings.py:   missing %s (for %s)' % (d, ', '.join(sorted(set(missing[d]))[:3])), file=sys.stderr)


if __name__ == '__main__':
    main()
