#!/bin/bash
# Called by exec-maven-plugin in generate-sources:
#   build-res.sh <basedir> <build dir> <framework-res.apk> <java.home>
# Inputs : target/aar-files/*.aar       main-scope .aar files (maven-dependency-plugin copy-dependencies)
#          target/test-aar-files/*.aar  test-only .aar files (androidx.test:monitor etc. pulled by robolectric)
# Outputs: target/classes/              classes.jar + libs/*.jar of every main aar (=> compile + test classpath)
#          target/test-classes/         classes.jar of every test aar
#          target/generated-sources/r/  R.java for the app (aapt) + one R.java per aar package (GenR.java)
#          target/resources.ap_         binary resources apk loaded by Robolectric (test_config.properties)
set -euo pipefail
BASE=$1; T=$2; FW=$3; JAVA_HOME_=$4
AARS=$T/aars; RES=$T/aar-res; GEN=$T/generated-sources/r
rm -rf "$AARS" "$T/test-aars" "$RES" "$GEN" "$T/r-txt"
mkdir -p "$AARS" "$T/test-aars" "$RES" "$GEN" "$T/r-txt" "$T/classes" "$T/test-classes"

unz() { # unz ZIP DIR
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAVA_HOME_/bin/jar" xf "$1"); fi
}
for f in "$T"/aar-files/*.aar; do unz "$f" "$AARS/$(basename "$f" .aar)"; done
for f in "$T"/test-aar-files/*.aar; do [ -f "$f" ] && unz "$f" "$T/test-aars/$(basename "$f" .aar)"; done

# --- classes ---
for d in "$AARS"/*/; do
  [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$T/classes"; done
done
for d in "$T"/test-aars/*/; do
  [ -d "$d" ] || continue
  [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$T/test-classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$T/test-classes"; done
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# --- resources: copy + normalise for aapt 1 (Android 10) against the API 29 framework ---
SARGS=()
EXTRA=()   # packages needing a full aapt R (only AARs with res/ but without R.txt)
LIBR=()    # R.txt=package pairs for GenR
for d in "$AARS"/*/; do
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RES/$n"
    # -v31+ dirs reference attrs/colors that the API 29 framework-res.apk lacks (material >= 1.5)
    find "$RES/$n" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    find "$RES/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    SARGS+=(-S "$RES/$n")
    [ -f "$d/R.txt" ] || EXTRA+=("$pkg")
  fi
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then LIBR+=("$d/R.txt=$pkg"); fi
done
# aapt1 cannot resolve @id/x used before @+id/x in the same file: pre-declare every id
mkdir -p "$RES/_ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$RES" "$BASE/src/main/res" 2>/dev/null | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$RES/_ids/values/ids.xml"
SARGS+=(-S "$RES/_ids")

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${SARGS[@]}" \
  -I "$FW" \
  -J "$GEN" ${EXTRA[0]+--extra-packages "$(IFS=:; echo "${EXTRA[*]}")"} \
  --output-text-symbols "$T/r-txt" \
  -F "$T/resources.ap_"

# library R classes: only the symbols each AAR's R.txt lists, ids from the merged app R.txt
"$JAVA_HOME_/bin/java" "$BASE/tools/GenR.java" "$T/r-txt/R.txt" "$GEN" "${LIBR[@]}"
echo "build-res: $(ls "$AARS" | wc -l) aars, $(find "$GEN" -name R.java | wc -l) R classes, resources.ap_ $(du -h "$T/resources.ap_" | cut -f1)"
