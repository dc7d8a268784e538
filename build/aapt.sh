#!/usr/bin/env bash
# generate-sources step (called by exec-maven-plugin). Args: <basedir> <builddir> <javac>
# Precondition: maven-dependency-plugin has copied every AAR to <builddir>/aar-files/<artifactId>-<version>.aar
# Needs Debian packages: aapt android-framework-res
set -euo pipefail
BASE=$1; T=$2; JAVAC=${3:-javac}
JDKBIN=$(dirname "$JAVAC")
AARS=$T/aars
GEN=$T/generated-sources/r
CLS=$T/classes
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
APK=$T/resources.ap_
# Packages whose R.java is hand-kept in src/main/java: aapt's copy is deleted.
HANDKEPT_R_PACKAGES="com.syberel.basedemeo cn.torretia.permissions com.green.tino_dimens"
# The app's own library package gets a copy of the manifest package's R too.
OWN_R_PACKAGES="cn.torretia.newmymvpkotlin"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$CLS" "$T/test-classes/com/android/tools"

unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JDKBIN/jar" xf "$1"); fi; }
for f in "$T"/aar-files/*.aar; do
  d=$AARS/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unz "$f" "$d"; }
done

S=(-S "$BASE/src/main/res")   # app resources first = highest priority
CANDIDATES=()
for d in "$AARS"/*/; do
  d=${d%/}
  # (a) classes.jar (+ libs/*.jar) of every AAR -> target/classes (so they are on compile + test class path)
  if [ ! -f "$d/.exploded" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unz "$j" "$CLS"
    done
    touch "$d/.exploded"
  fi
  # (b) res/ -> aapt overlay; patch the three aapt2-only constructs aapt v1 rejects
  if [ -d "$d/res" ]; then
    if [ ! -f "$d/.normalized" ]; then
      # <id name="x"/>  ->  <item type="id" name="x"/>   ("Found tag id where item is expected")
      grep -rl --include='*.xml' '<id ' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
      # <attr format=".." name="android:x"/> inside declare-styleable ("Attribute android:x has already been defined")
      grep -rl --include='*.xml' '<attr format=' "$d/res" | xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' || true
      # forward references @id/x in layouts ("No resource found that matches the given name")
      grep -rl --include='*.xml' '"@id/' "$d/res" | grep -v '/values' | xargs -r sed -i 's#"@id/#"@+id/#g' || true
      touch "$d/.normalized"
    fi
    S+=(-S "$d/res")
  fi
  # (c) candidate R package: every library whose R.txt is non-empty
  if [ -s "$d/R.txt" ]; then
    CANDIDATES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# keep only the R packages that library bytecode (or the app's sources) actually reference:
# 15 of 26 here; each aapt-written R.java is ~2.3 MB, so this halves aapt + javac time
REFS=$(grep -rhoaE --include='*.class' --exclude='R.class' --exclude='R$*.class' \
  '[A-Za-z0-9_/]+/R\$(anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|transition|xml)' \
  "$CLS" | sed 's#/R\$.*##' | sort -u)
PKGS=()
for p in "${CANDIDATES[@]}"; do
  if grep -q "${p//.//}\$" <<< "$REFS" || grep -rqF "$p.R" "$BASE/src/main/java"; then PKGS+=("$p"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}"); echo "aapt.sh: library R packages: $EXTRA"

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${S[@]}" \
  -J "$GEN" -F "$APK" --output-text-symbols "$T"
set +x
# aapt --extra-packages "$EXTRA" would write the same R.java once per package, but aapt v1 needs
# ~0.3 s per copy (5.4 s vs 1.2 s here); a sed copy of the main R.java is equivalent and instant.
MAINPKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
MAIN_R=$GEN/${MAINPKG//.//}/R.java
for p in "${PKGS[@]}" $OWN_R_PACKAGES; do
  [ "$p" = "$MAINPKG" ] && continue
  mkdir -p "$GEN/${p//.//}"
  sed "s/^package .*;/package $p;/" "$MAIN_R" > "$GEN/${p//.//}/R.java"
done
for p in $HANDKEPT_R_PACKAGES; do rm -f "$GEN/${p//.//}/R.java"; done

# check the hand-kept R.java files against what aapt assigned (target/R.txt): every name that res/
# defines must keep its id (attr and styleable ids can't be reproduced by aapt v1 and are skipped)
for p in $HANDKEPT_R_PACKAGES; do
  f=$BASE/src/main/java/${p//.//}/R.java
  [ -f "$f" ] || continue
  awk -v txt="$T/R.txt" -v src="$f" '
    BEGIN { while ((getline l < txt) > 0) { split(l, a, " "); if (a[1] == "int") id[a[2] " " a[3]] = a[4] } }
    /class [a-z_]+/ { match($0, /class [a-z_]+/); t = substr($0, RSTART + 6, RLENGTH - 6) }
    /int [A-Za-z0-9_]+ *= *0x/ && t != "attr" {
      match($0, /int [A-Za-z0-9_]+/); n = substr($0, RSTART + 4, RLENGTH - 4)
      match($0, /0x[0-9a-fA-F]+/); v = tolower(substr($0, RSTART, RLENGTH)); k = t " " n
      if (!(k in id)) next
      checked++
      if (id[k] != v) { print "R-check: " src ": " k " hand-kept " v " but aapt assigned " id[k]; bad++ }
    }
    END { print "R-check: " src ": " checked + 0 " ids checked, " bad + 0 " mismatches"; exit bad > 0 }' "$f"
done

# compile the (large, constant) R classes once, directly into target/classes
"$JAVAC" -nowarn -g:none -encoding UTF-8 --release 17 -d "$CLS" $(find "$GEN" -name R.java)

# Robolectric "build system API" config (binary resources)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
PROPS
echo "aapt.sh: $(find "$GEN" -name R.java | wc -l) R classes, apk $(stat -c %s "$APK") bytes"
