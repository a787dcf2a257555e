#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

Unpacks the classes of every AAR that maven-dependency-plugin copied to target/aars into
target/classes, and links src/main/res with the AARs' resources through Debian's aapt against the
API 29 framework. aapt writes R.java for app.common and for each library package, and the resource
APK that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).

aapt 10 does not read some newer resource forms, so the AARs' res/ folders are patched on the way:
<id> and <macro> elements, qualifier folders above v29, formats on android: attributes inside
styleables, @id/ in layouts, percent dimens, and android:lStar (API 31) in styleables, whose index
R gives to the lStar attribute of the library itself.
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = "target"
CLASSES = os.path.join(TARGET, "classes")
AAR_RES = os.path.join(TARGET, "aar-res")
GENERATED = os.path.join(TARGET, "generated-sources", "aapt")
RESOURCES_APK = os.path.join(TARGET, "resources.ap_")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = "src/main/AndroidManifest.xml"
APP_PACKAGE = "app.common"


def unpack_jar(data, into):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/") or name == "module-info.class":
                continue
            path = os.path.join(into, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(jar.read(name))


def unpack_classes(aar):
    with zipfile.ZipFile(aar) as zf:
        for name in zf.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zf.open(name) as member:
                    unpack_jar(io.BytesIO(member.read()), CLASSES)


def too_new(folder):
    match = re.search(r"-v(\d+)$", folder)
    return match is not None and int(match.group(1)) > 29


def patch_values(text):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(match):
        body = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", match.group(0))
        body = re.sub(r"<attr format=\"[^\"]*\"\s+(name=\"android:)", r"<attr \1", body)
        return body.replace('<attr name="android:lStar"/>', "")
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def inline_macros(text, macros):
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value).replace("?macro/" + name, value)
    return text


def patch_res(res):
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            for name, value in re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", f.read()):
                macros[name] = value.strip()
    for folder in os.listdir(res):
        if too_new(folder):
            shutil.rmtree(os.path.join(res, folder))
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        with open(path, encoding="utf-8") as f:
            text = f.read()
        patched = inline_macros(text, macros)
        if folder.startswith("values"):
            patched = patch_values(patched)
        else:
            patched = patched.replace('"@id/', '"@+id/')
        if patched != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(patched)


def library_package(aar):
    with zipfile.ZipFile(aar) as zf:
        manifest = zf.read("AndroidManifest.xml").decode("utf-8")
    return re.search(r"package=\"([^\"]+)\"", manifest).group(1)


def extract_res(aar):
    into = os.path.join(AAR_RES, os.path.basename(aar)[:-4])
    shutil.rmtree(into, ignore_errors=True)
    with zipfile.ZipFile(aar) as zf:
        members = [n for n in zf.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not members:
            return None
        zf.extractall(into, members)
    res = os.path.join(into, "res")
    patch_res(res)
    return res


def link_lstar():
    """Gives ColorStateListItem_android_lStar the index of ColorStateListItem_lStar in each R."""
    for path in glob.glob(os.path.join(GENERATED, "**", "R.java"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        match = re.search(r"public static final int ColorStateListItem_lStar = (\d+);", text)
        if match and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(match.group(0), match.group(0)
                                + "\n        public static final int ColorStateListItem_android_lStar = " + match.group(1) + ";")
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def main():
    aars = sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))
    stamp = os.path.join(TARGET, "aars.stamp")
    listing = "\n".join(aars)
    fresh = not os.path.exists(stamp) or open(stamp).read() != listing
    res_dirs, packages = [], []
    for aar in aars:
        if fresh:
            unpack_classes(aar)
            res = extract_res(aar)
        else:
            res = os.path.join(AAR_RES, os.path.basename(aar)[:-4], "res")
            res = res if os.path.isdir(res) else None
        if res:
            res_dirs.append(res)
        package = library_package(aar)
        if package not in packages:
            packages.append(package)
    with open(stamp, "w") as f:
        f.write(listing)
    shutil.rmtree(GENERATED, ignore_errors=True)
    os.makedirs(GENERATED)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", MANIFEST, "-S", "src/main/res"]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-I", FRAMEWORK, "-J", GENERATED, "-F", RESOURCES_APK,
                "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(packages)]
    result = subprocess.run(command)
    if result.returncode != 0:
        sys.exit(result.returncode)
    link_lstar()


if __name__ == "__main__":
    main()
