"""Unpacks every AAR that copy-dependencies left in target/aars: classes.jar and libs/*.jar go into
target/classes (this module's jar), res/ and AndroidManifest.xml into target/aar/NAME for the app's
aapt step. Three faults of these res/ under aapt v1 are mended in the unpacked copy."""
import glob, io, os, re, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, "classes")
packages = []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, "aar", name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    for member in jar.namelist():
                        if not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                            jar.extract(member, classes)
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    for xml in glob.glob(os.path.join(out, "res", "*", "*.xml")):
        text = open(xml, encoding="utf-8").read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        if "/layout" in xml:
            fixed = fixed.replace('"@id/', '"@+id/')
        if "/values" in xml and "declare-styleable" in fixed:
            def styleable(match):
                seen = set()
                def attr(a):
                    key = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                    if key in seen:
                        return ""
                    seen.add(key)
                    return '<attr name="%s"/>' % key if key.startswith("android:") else a.group(0)
                return re.sub(r'<attr\b[^>]*?/>', attr, match.group(0))
            fixed = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, fixed, flags=re.S)
        if fixed != text:
            open(xml, "w", encoding="utf-8").write(fixed)
with open(os.path.join(target, "aar", "packages.txt"), "w") as f:
    f.write("\n".join(sorted(set(packages))) + "\n")
