#!/usr/bin/env python3
"""The Android steps that Maven lacks, run by the pom (antrun).

main: links src/main/java less tools/not-built.txt, and stubs/sdk, into target/android/src; jetifies the AARs built on the
      support library; puts every AAR's classes into target/classes; compiles the app's res with every AAR's
      res by Debian's aapt (-I its framework-res.apk), after the fix-ups aapt1 needs; writes R for the app
      and for each library package, and Robolectric's test_config.properties.
test: puts the classes of the test-only AARs into target/test-classes.
"""
import io, os, re, shutil, subprocess, sys, zipfile
from xml.dom import minidom

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
A = os.path.join(T, "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PKG = "com.brilavio.echome"
SCRIPT_TIME = os.path.getmtime(os.path.abspath(__file__))


def run(*cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.exit("failed: %s\n%s%s" % (" ".join(cmd[:3]), r.stdout[-20000:], r.stderr[-20000:]))
    return r.stdout


def read(p):
    with open(p, encoding="utf-8") as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "w", encoding="utf-8") as f:
        f.write(s)


def glob_re(pattern):
    out = ""
    i = 0
    while i < len(pattern):
        if pattern.startswith("**", i):
            out += ".*"
            i += 2
        elif pattern[i] == "*":
            out += "[^/]*"
            i += 1
        else:
            out += re.escape(pattern[i])
            i += 1
    return re.compile(out + "$")


def link_sources():
    """target/android/src: the sources that are built (hard links, so an edit there is an edit of the real
    file); Room's entities and DAO apart in target/android/room, the one source root that kapt reads."""
    listed = []
    for line in read(os.path.join(ROOT, "tools", "not-built.txt")).splitlines():
        line = line.split("#")[0].strip()
        if line:
            listed.append(glob_re(line))
    dst, room = os.path.join(A, "src"), os.path.join(A, "room")
    shutil.rmtree(dst, ignore_errors=True)
    shutil.rmtree(room, ignore_errors=True)
    roots = [os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs", "sdk")]
    for base in roots:
        for d, _, files in os.walk(base):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, base)
                if base == roots[0] and any(p.match(rel) for p in listed):
                    continue
                out = os.path.join(room if rel.startswith("com/brilavio/echome/data/db/") else dst, rel)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                try:
                    os.link(src, out)
                except OSError:
                    shutil.copy2(src, out)


def uses_support_library(aar):
    with zipfile.ZipFile(aar) as z:
        if "classes.jar" not in z.namelist():
            return False
        data = z.read("classes.jar")
    with zipfile.ZipFile(io.BytesIO(data)) as j:
        blob = b"".join(j.read(n) for n in j.namelist() if n.endswith(".class"))
    return b"android/support/" in blob and b"androidx/" not in blob


def jetified(aars):
    """Each AAR, the ones built on the old support library replaced by a jetified copy."""
    out_dir = os.path.join(T, "aars", "jetified")
    os.makedirs(out_dir, exist_ok=True)
    result, todo = [], []
    for aar in aars:
        out = os.path.join(out_dir, os.path.basename(aar))
        if os.path.exists(out) and os.path.getmtime(out) >= os.path.getmtime(aar):
            result.append(out)
        elif uses_support_library(aar):
            todo += [aar, out]
            result.append(out)
        else:
            result.append(aar)
    if todo:
        print("jetifying", " ".join(os.path.basename(a) for a in todo[::2]))
        run("java", "-cp", os.environ["JETIFIER_CP"], os.path.join(ROOT, "tools", "Jetify.java"), *todo)
    return result


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as j:
                    for e in j.infolist():
                        if not e.is_dir() and (not e.filename.startswith("META-INF/")
                                               or e.filename.endswith(".kotlin_module")):
                            j.extract(e, dest)


# ---------------------------------------------------------------- resource fix-ups for aapt1
# 1. folders qualified v30 and above are left out (the -I framework is API 29)
# 2. <id name=".."/> -> <item type="id" name=".."/>
# 3. no format= on an <attr name="android:.."> inside a declare-styleable
# 4. a fraction in <dimen> -> <item type="dimen">
# 5. android: attrs that API 29 lacks: kept in a declare-styleable as an app attr of the same field name
#    (android:lStar -> android_lStar), dropped from styles and XML files
# 6. <macro> removed and expanded into its uses
# 7. <aapt:attr> inline resources moved to files of their own

def framework_attrs():
    cache = os.path.join(A, "framework-attrs.txt")
    if not os.path.exists(cache):
        names = re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+): flags=0x40000000",
                           run("aapt", "dump", "resources", FRAMEWORK))
        write(cache, "\n".join(sorted(set(names))) + "\n")
    return set(read(cache).split())


def fix_res(res, known, standins, macros):
    for q in os.listdir(res):
        m = re.search(r"-v(\d+)(-|$)", q)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, q))
    for d, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            s = old = read(p)
            if os.path.basename(d).startswith("values"):
                s = re.sub(r"<id\s+name=", '<item type="id" name=', s)
                s = re.sub(r"</id>", "</item>", s)
                s = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', s)

                def styleable(m):
                    body = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                                  lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))

                    def unknown(a):
                        if a.group(1) in known:
                            return a.group(0)
                        standins.add("android_" + a.group(1))
                        return '<attr name="android_%s"' % a.group(1)
                    return re.sub(r'<attr\s+name="android:(\w+)"', unknown, body)
                s = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, s, flags=re.S)
                s = re.sub(r'<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                           lambda a: a.group(0) if a.group(1) in known else "", s)
                for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', s):
                    macros.setdefault(name, value.strip())
                s = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', "", s)
            else:
                s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda a: a.group(0) if a.group(1) in known else "", s)
            if s != old:
                write(p, s)
            if "<aapt:attr" in s:
                extract_inline(p)


def extract_inline(path):
    doc = minidom.parse(path)
    root = doc.documentElement
    xmlns = {k: v for k, v in root.attributes.items() if k.startswith("xmlns")}
    base = os.path.splitext(path)[0]
    kind = os.path.basename(os.path.dirname(path)).split("-")[0]
    n = 0
    while True:
        inner = [e for e in doc.getElementsByTagName("aapt:attr") if not e.getElementsByTagName("aapt:attr")]
        if not inner:
            break
        e = inner[0]
        child = next(c for c in e.childNodes if c.nodeType == c.ELEMENT_NODE)
        for k, v in xmlns.items():
            if not child.hasAttribute(k):
                child.setAttribute(k, v)
        name = "%s__%d" % (os.path.basename(base), n)
        n += 1
        write(os.path.join(os.path.dirname(path), name + ".xml"),
              '<?xml version="1.0" encoding="utf-8"?>\n' + child.toxml())
        e.parentNode.setAttribute(e.getAttribute("name"), "@%s/%s" % (kind, name))
        e.parentNode.removeChild(e)
    write(path, doc.toxml())


def expand_macros(dirs, macros):
    def value(name, depth=0):
        v = macros.get(name)
        if v is None:
            return None
        m = re.match(r"@(?:[\w.]+:)?macro/(\w+)$", v)
        return value(m.group(1), depth + 1) if m and depth < 10 else v
    for res in dirs:
        for d, _, files in os.walk(res):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(d, f)
                s = read(p)
                if "@macro/" not in s and ":macro/" not in s:
                    continue

                def sub(m):
                    v = value(m.group(1))
                    if v is None:
                        sys.exit("undefined macro %s in %s" % (m.group(1), p))
                    return v.replace('"', "&quot;")
                write(p, re.sub(r"@(?:[\w.]+:)?macro/(\w+)", sub, s))


def explode(aar, known, standins, macros):
    name = re.sub(r"\.aar$", "", os.path.basename(aar))
    d = os.path.join(A, "aar", name)
    stamp = d + ".stamp"
    if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= max(os.path.getmtime(aar), SCRIPT_TIME)):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        s, m = set(), {}
        if os.path.isdir(os.path.join(d, "res")):
            fix_res(os.path.join(d, "res"), known, s, m)
        write(stamp, "\n".join(sorted(s)) + "\n" + "".join("M %s\t%s\n" % kv for kv in m.items()))
    for line in read(stamp).splitlines():
        if line.startswith("M "):
            k, v = line[2:].split("\t", 1)
            macros.setdefault(k, v)
        elif line:
            standins.add(line)
    return d


def library_r(r_txt, libs):
    """One R class per library package, with the app's ids for the symbols of that library's R.txt."""
    app = {}
    for line in read(r_txt).splitlines():
        kind, typ, name, value = line.split(" ", 3)
        app[(typ, name)] = (kind, value)
    by_pkg = {}
    for d in libs:
        manifest, symbols = os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "R.txt")
        if not (os.path.exists(manifest) and os.path.exists(symbols)):
            continue
        pkg = re.search(r'package="([^"]+)"', read(manifest)).group(1)
        if pkg == PKG:
            continue
        for line in read(symbols).splitlines():
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in app:
                by_pkg.setdefault(pkg, set()).add((parts[1], parts[2]))
    for pkg, syms in by_pkg.items():
        out = ["package %s;\n\npublic final class R {" % pkg]
        for typ in sorted({t for t, _ in syms}):
            out.append("  public static final class %s {" % typ)
            for t, name in sorted(syms):
                if t != typ:
                    continue
                kind, value = app[(t, name)]
                if kind == "int[]":
                    out.append("    public static int[] %s = %s;" % (name, value))
                else:
                    out.append("    public static int %s = %s;" % (name, value))
            out.append("  }")
        out.append("}\n")
        write(os.path.join(T, "generated-sources", "android", *pkg.split("."), "R.java"), "\n".join(out))


def resources(aars):
    known = framework_attrs()
    standins, macros = set(), {}
    libs = [explode(a, known, standins, macros) for a in aars]
    app_res = os.path.join(A, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "src", "main", "res"), app_res)
    app_macros = {}
    fix_res(app_res, known, standins, app_macros)
    macros = dict(macros, **app_macros)
    res_dirs = [app_res] + [os.path.join(d, "res") for d in libs if os.path.isdir(os.path.join(d, "res"))]
    expand_macros(res_dirs, macros)
    ids = set()
    for res in res_dirs:
        for d, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml") and not os.path.basename(d).startswith("values"):
                    ids.update(re.findall(r'"@\+id/([\w.]+)"', read(os.path.join(d, f))))
    gen = os.path.join(A, "res-gen")
    write(os.path.join(gen, "values", "ids.xml"), "<resources>\n%s</resources>\n" %
          "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    write(os.path.join(gen, "values", "attrs.xml"), "<resources>\n%s</resources>\n" %
          "".join('  <attr name="%s"/>\n' % a for a in sorted(standins)))
    manifest = read(os.path.join(ROOT, "src", "main", "AndroidManifest.xml")).replace("${applicationId}", PKG)
    if "package=" not in manifest:
        manifest = re.sub(r"<manifest\b", '<manifest package="%s"' % PKG, manifest, count=1)
    write(os.path.join(A, "AndroidManifest.xml"), manifest)
    assets = os.path.join(A, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for src in [os.path.join(d, "assets") for d in libs] + [os.path.join(ROOT, "src", "main", "assets")]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    java_out = os.path.join(T, "generated-sources", "android")
    shutil.rmtree(java_out, ignore_errors=True)
    os.makedirs(java_out)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", os.path.join(A, "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", java_out, "--output-text-symbols", A, "-F", os.path.join(A, "resources.ap_"),
           "-A", assets]
    for r in res_dirs + [gen]:
        cmd += ["-S", r]
    run(*cmd)
    library_r(os.path.join(A, "R.txt"), libs)
    write(os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties"),
          "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=%s\n"
          % (os.path.join(A, "resources.ap_"), os.path.join(A, "AndroidManifest.xml"), assets, PKG))


def aars(kind):
    d = os.path.join(T, "aars", kind)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith(".aar")) if os.path.isdir(d) else []


def main():
    mode = sys.argv[1]
    os.makedirs(A, exist_ok=True)
    if mode == "main":
        link_sources()
        libs = jetified(aars("main"))
        for aar in libs:
            unzip_classes(aar, os.path.join(T, "classes"))
        resources(libs)
    else:
        main_names = {os.path.basename(a) for a in aars("main")}
        for aar in aars("all"):
            if os.path.basename(aar) not in main_names:
                unzip_classes(aar, os.path.join(T, "test-classes"))


if __name__ == "__main__":
    main()
