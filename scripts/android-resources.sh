#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes or target/test-classes) and runs Debian's aapt
# over the app's and the libraries' resources: R classes in target/generated-sources/r, resource APK target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
rm -rf "$T/aar-x" && mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
packages=()
resdirs=()
unpack() { # aar, classes folder
  local name dir pkg
  name=$(basename "$1" .aar); dir="$T/aar-x/$name"
  unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    python3 - "$dir/res" <<'PY'
import os, re, sys
for root, _, files in os.walk(sys.argv[1]):
    kind = os.path.basename(root)
    for f in files:
        p = os.path.join(root, f)
        if not f.endswith('.xml'):
            continue
        s = open(p, encoding='utf-8').read()
        t = s
        if kind.startswith('values'):
            t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), t)
        elif kind.startswith('layout'):
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
PY
    resdirs+=(-S "$dir/res")
  fi
}
for aar in "$T"/aar/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar-test/*.aar; do [ -f "$T/aar/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"; done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.velrelio.irctc' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
