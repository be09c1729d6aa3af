"""Compiles the app's res/ with the libraries' res/ (unpacked by android-libs) through Debian's aapt
v1: writes target/resources.ap_ for Robolectric and R.java for com.mivadex.rjd, with its inner
classes left open, plus for each library package a small R whose inner classes extend the app's,
so the libraries' code finds its own resources through the app's ids."""
import glob, os, re, subprocess, sys

root, aar_dir, target, framework = sys.argv[1:5]
gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(root, "src", "main", "res")]
for res in sorted(glob.glob(os.path.join(aar_dir, "*", "res"))):
    command += ["-S", res]
command += ["-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)
os.makedirs(os.path.join(target, "assets"), exist_ok=True)

app_r = os.path.join(gen, "com", "mivadex", "rjd", "R.java")
text = open(app_r, encoding="utf-8").read().replace("public static final class", "public static class")
open(app_r, "w", encoding="utf-8").write(text)
inner = re.findall(r"public static class (\w+)", text)
for package in open(os.path.join(aar_dir, "packages.txt")).read().split():
    if package == "com.mivadex.rjd":
        continue
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    body = "".join("    public static final class %s extends com.mivadex.rjd.R.%s {}\n" % (n, n) for n in inner)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))
